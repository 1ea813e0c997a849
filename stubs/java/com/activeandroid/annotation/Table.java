// Stand-in for the ActiveAndroid ORM (not served): names the table of a model class and its row id column.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String name();

    /**
     * The default here is _id, while the library's default is Id.
     */
    String id() default "_id";
}
