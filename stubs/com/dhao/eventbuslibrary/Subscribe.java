// Stand-in for the dhao EventBus library (com.dhao.eventbuslibrary, not served on Maven Central): a
// plain event bus with the members the app calls: subscribers by tag, delivered on the main thread.
package com.dhao.eventbuslibrary;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    int tag() default -1;
}
