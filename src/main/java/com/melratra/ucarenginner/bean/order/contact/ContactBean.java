package com.melratra.ucarenginner.bean.order.contact;

import com.melratra.ucarenginner.bean.base.BaseResponseList;

/**
 * 功能描述：联系人的bean
 */

public class ContactBean extends BaseResponseList<Contact> {
}
