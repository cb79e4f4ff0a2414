package io.melvonix.util

/**
 * Common root of the library's model classes.
 */
abstract class Base
