/*
 * Exception that keeps the server's numeric status beside the message.
 */
package com.tellavel.tuyue.driver.data;

public class APIError extends Exception {
    public int statusCode;

    public APIError(int status, String message) {
        super(message);
        statusCode = status;
    }
}
