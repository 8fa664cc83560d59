/*
 * Presenter contract that requires a single start() method and nothing else.
 */
package com.pelvera.shangwuyb;

public interface BasePresenter {

	void start();

}
