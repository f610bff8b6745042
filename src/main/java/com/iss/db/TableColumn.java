package com.iss.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a BaseBean as a column of the bean's table; IssDBFactory makes the tables from
 * these marks.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TableColumn {

    enum Types {
        TEXT, INTEGER
    }

    /**
     * The column's SQLite type is written by the enum constant's name.
     */
    Types type();

    boolean isIndex() default false;

    /**
     * isUnique makes its own unique index, so isIndex need not be set with it.
     */
    boolean isUnique() default false;
}
