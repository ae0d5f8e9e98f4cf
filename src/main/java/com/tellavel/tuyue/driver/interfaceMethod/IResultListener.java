/*
 * Callback that receives either a result object or an error message.
 */
package com.tellavel.tuyue.driver.interfaceMethod;

public interface IResultListener {
    void done(Object target);

    void error(String error);
}
