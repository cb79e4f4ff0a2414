package io.melvonix.context

/**
 * Handed to every entry written by writeTo.
 */
class Context
