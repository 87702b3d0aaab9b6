package com.melratra.ucarenginner.bean.base;

import java.util.List;

/**
 * Reply whose data is a plain JSON array.
 *
 * The element type is named E, not T: Jackson 1.9 binds type variables by name, and a T here
 * would be taken for BaseResponse's T, so data would be read as one element instead of a list.
 */
public class BaseRespList<E> extends BaseResponse<List<E>> {
}
