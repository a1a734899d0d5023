package app.postpurchase.email

import app.databinding.EmailPromptBinding

// The e-mail prompt's views under the names these helpers give them (the layout's are the
// fragment's): the explanation, the submit button, "Not now" and the e-mail field.
internal val EmailPromptBinding.titleText get() = helpBox
internal val EmailPromptBinding.submitButton get() = nextButton
internal val EmailPromptBinding.subtitleText get() = skipView
internal val EmailPromptBinding.emailInput get() = editTextEmailPrompt
