/*
 * Field annotation holding one float, zero by default, kept only in source and not in class files.
 */
package com.norlelin.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.SOURCE)
public @interface DefaultFloat {
    float value() default 0;
}
