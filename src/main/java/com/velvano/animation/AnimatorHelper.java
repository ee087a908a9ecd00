/*
 * Declares an empty public class with no fields or methods.
 */
package com.velvano.animation;

public class AnimatorHelper {
}
