package app.push

interface PushServiceInjector
