/*
 * Stand-in for Realm 0.8x (io.realm.annotations.PrimaryKey), which no registry serves: marks a
 * model's primary key field. The proxies carry the schema, so nothing reads it at run time.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
