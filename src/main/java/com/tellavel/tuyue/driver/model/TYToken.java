/*
 * An empty class with no fields or methods.
 */
package com.tellavel.tuyue.driver.model;

public class TYToken {
}
