package app.webview

interface WebViewActivityInjector
