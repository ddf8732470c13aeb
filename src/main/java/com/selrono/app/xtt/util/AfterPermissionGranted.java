/*
 * Declares a method annotation kept at run time, carrying one required int, so tagged methods can
 * be found by reflection.
 */
package com.selrono.app.xtt.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface AfterPermissionGranted {
    int value();
}
