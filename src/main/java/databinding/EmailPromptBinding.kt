package databinding

/**
 * The e-mail prompt's binding (layout email_prompt), under the name its helpers in
 * app.postpurchase.email import; the views they name otherwise are in EmailPromptViews.kt there.
 */
typealias EmailPromptBinding = app.databinding.EmailPromptBinding
