package com.tellavel.tuyue.driver.interfaceMethod;

/**
 * Lets a component change the title shown by whatever hosts it.
 */
public interface ITitleControl {
    /**
     * 修改标题
     *
     * @param title 现标题
     */
    void changeTitle(String title);
}
