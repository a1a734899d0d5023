package app.item.holder

import databinding.ItemViewHolder

// A FAQ row's views under the names FaqItemLambda gives them: the question and its header, the
// answer (hintView, its own layout), the link (extraView, its own container) and the arrow.
val ItemViewHolder.faqQuestion get() = titleView
val ItemViewHolder.faqHeader get() = contentLayout
val ItemViewHolder.faqAnswerLayout get() = hintView
val ItemViewHolder.faqAnswer get() = hintView
val ItemViewHolder.linkLayout get() = extraView
val ItemViewHolder.faqLinkText get() = extraView
val ItemViewHolder.faqArrow get() = iconView
