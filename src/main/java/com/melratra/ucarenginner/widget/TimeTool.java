/*
 * Builds lists of five TimeBean entries for the current month and the four months before it,
 * newest first. Each entry carries a formatted date string, a label in the "yyyy年MM月" pattern and
 * the month number from 1 to 12. The two methods differ only in the first string: getListTime
 * keeps the full day and getListTime2 keeps just the year and month.
 */
package com.melratra.ucarenginner.widget;

import com.melratra.ucarenginner.bean.TimeBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeTool {

	public static List<TimeBean> getListTime() {

		// 月度
		List<TimeBean> lTime = new ArrayList<TimeBean>();
		for (int i = 0; i < 5; i++) {
			Date dNow = new Date();
			// A fresh Calendar is started from the current time on every pass, so month i is
			// always counted back from today.
			Calendar cl = Calendar.getInstance();

			cl.setTime(dNow);
			// Calendar rolls the year as needed, so in January, i = 1 gives December of the
			// previous year. A day-of-month that the earlier month lacks is clamped, so the 31st
			// becomes the 30th in a 30-day month.
			cl.add(Calendar.MONTH, -i);
			dNow = cl.getTime();
			// Date.getMonth is zero-based, so adding 1 gives 1 to 12.
			long month = dNow.getMonth() + 1;

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
			// Keeps today's day-of-month, or the clamped day, in each earlier month.
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
			TimeBean timeBean = new TimeBean(sdf1.format(dNow), sdf
					.format(dNow), month);
			lTime.add(timeBean);
		}
		return lTime;
	}

	// 月度
	public static List<TimeBean> getListTime2() {

		// 月度
		List<TimeBean> lTime = new ArrayList<TimeBean>();
		for (int i = 0; i < 5; i++) {
			Date dNow = new Date();
			Calendar cl = Calendar.getInstance();

			cl.setTime(dNow);
			cl.add(Calendar.MONTH, -i);
			dNow = cl.getTime();
			long month = dNow.getMonth() + 1;

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
			// Year and month only, so the string does not depend on the day.
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM");
			TimeBean timeBean = new TimeBean(sdf1.format(dNow), sdf
					.format(dNow), month);
			lTime.add(timeBean);
		}
		return lTime;
	}
}
