/*
 * Wraps the view model's toggle as a function taking a profile id.
 */
package com.talravex.app.feature.posts.clone

internal class ClonePostToggleReference(
    private val viewModel: ClonePostViewModel,
) : Function1<String, Unit> {
  override fun invoke(id: String) {
    viewModel.toggle(id)
  }
}
