/*
 * Event carrying a showdialog or closedialog token through EventBus to the subscriber that shows
 * or hides the progress dialog.
 */
package com.melratra.ucarenginner.network.okhttp.event;

public class OpenDialogEvent {
	public static final String showdialog = "showdialog";
	public static final String closedialog = "closedialog";

	public String mToken; //网络请求时,showdialog 显示progressdialog,closedialog 隐藏

	public OpenDialogEvent(String token) {
		mToken = token;
	}
}
