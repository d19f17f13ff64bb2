/*
 * Stand-in for Realm 0.8x (io.realm.annotations.RealmClass), which no registry serves: marks a
 * model class. The proxies carry the schema, so nothing reads it at run time.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface RealmClass {
}
