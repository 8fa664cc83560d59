/*
 * Marker interface for views; it declares no methods at all.
 */
package com.pelvera.shangwuyb;

public interface BaseView {

}
