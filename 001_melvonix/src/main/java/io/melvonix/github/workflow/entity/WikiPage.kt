/*
 * Describes a wiki page entry as string and url expressions, keyed by field name under the given
 * prefix.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.github.workflow.StrExp

class WikiPage(prefix: String) : Context(prefix){
	val page_name: StrExp = string("page_name")
	val title: StrExp = string("title")
	val action: StrExp = string("action")
	val sha: StrExp = string("sha")
	val html_url: StrExp = url("html_url")
}
