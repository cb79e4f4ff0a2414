/*
 * Describes a user object as typed expressions. Each one is built by a helper inherited from
 * Context from a single field key, on top of the prefix this class passes to Context's
 * constructor. The superclass constructor runs before these initializers, so that prefix is
 * already in place when each helper runs.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.github.workflow.BoolExp
import io.melvonix.github.workflow.NumExp
import io.melvonix.github.workflow.StrExp

class User(prefix: String) : Context(prefix){
	val login: StrExp = string("login")
	val id: NumExp = number("id")
	val node_id: StrExp = string("node_id")
	val avatar_url: StrExp = url("avatar_url")
	val url: StrExp = url("url")
	val html_url: StrExp = url("html_url")
	val followers_url: StrExp = url("followers_url")
	val following_url: StrExp = url("following_url")
	val gists_url: StrExp = url("gists_url")
	val starred_url: StrExp = url("starred_url")
	val subscriptions_url: StrExp = url("subscriptions_url")
	val organizations_url: StrExp = url("organizations_url")
	val repos_url: StrExp = url("repos_url")
	val events_url: StrExp = url("events_url")
	val received_events_url: StrExp = url("received_events_url")
	val type: StrExp = string("type")
	val site_admin: BoolExp = boolean_("site_admin")
	val gravatar_id: StrExp = string("gravatar_id")
}
