/*
 * Type annotation holding a string name, empty by default; it is stored in class files but cannot
 * be read by reflection at run time.
 */
package com.norlelin.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface SharePref {
    String name() default "";
}
