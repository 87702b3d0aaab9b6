/*
 * Finds the point on a circle at a given angle and keeps it in posX and posY, which the getters
 * read. Call CalcArcEndPointXY first; each later call overwrites the point. Angles are in degrees
 * and increase clockwise on screen, where y grows downward. Each quadrant is reduced to an acute
 * angle before the cosine and sine are applied, and the right angles are set directly.
 */
package com.melratra.ucarenginner.widget;

public class XChartCalc {

	/**
	 * Both coordinates stay 0 until the first calculation.
	 */
	private float posX = 0.0f;
	private float posY = 0.0f;

	// compute the end point of an arc.
	public void CalcArcEndPointXY(float cirX, float cirY, float cirRadius,
			float arcAngle) {

		float arcRadian = (float) (arcAngle * Math.PI / 180);
		// Angles below 90, including negative ones, use the angle directly: 0 gives (cirX + r,
		// cirY).
		if (arcAngle < 90) {
			posX = cirX + (float) Math.cos(arcRadian) * cirRadius;
			posY = cirY + (float) Math.sin(arcRadian) * cirRadius;
		} else if (arcAngle == 90) {
			posX = cirX;
			posY = cirY + cirRadius;
		} else if (arcAngle > 90 && arcAngle < 180) {
			// For example, 135 becomes 45, giving x = cirX − 0.707r and y = cirY + 0.707r.
			arcRadian = (float) ((180 - arcAngle) * Math.PI / 180);
			posX = cirX - (float) Math.cos(arcRadian) * cirRadius;
			posY = cirY + (float) Math.sin(arcRadian) * cirRadius;
		} else if (arcAngle == 180) {
			posX = cirX - cirRadius;
			posY = cirY;
		} else if (arcAngle > 180 && arcAngle < 270) {
			arcRadian = (float) ((arcAngle - 180) * Math.PI / 180);
			posX = cirX - (float) Math.cos(arcRadian) * cirRadius;
			posY = cirY - (float) Math.sin(arcRadian) * cirRadius;
		} else if (arcAngle == 270) {
			posX = cirX;
			posY = cirY - cirRadius;
		} else {
			// Takes every angle above 270, including values past 360. For example, 300 becomes 60,
			// giving x = cirX + 0.5r and y = cirY − 0.866r.
			arcRadian = (float) ((360 - arcAngle) * Math.PI / 180);
			posX = cirX + (float) Math.cos(arcRadian) * cirRadius;
			posY = cirY - (float) Math.sin(arcRadian) * cirRadius;
		}
	}

	// the relative position x of the end point
	public float getPosX() {

		return posX;
	}

	// the relative position y of the end point
	public float getPosY() {

		return posY;
	}
}
