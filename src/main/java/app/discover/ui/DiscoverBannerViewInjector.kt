/*
 * Declares no members, so a class implements it without adding any methods.
 */
package app.discover.ui

interface DiscoverBannerViewInjector
