/*
 * Field annotation holding a string key, empty by default, kept only in source, not class files.
 */
package com.norlelin.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.SOURCE)
public @interface PrefKey {
    String key() default "";
}
