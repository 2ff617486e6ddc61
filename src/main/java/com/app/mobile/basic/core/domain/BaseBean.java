/*
 * Empty base type with only a public no-argument constructor.
 */
package com.app.mobile.basic.core.domain;

public class BaseBean {
    public BaseBean() {
    }
}
