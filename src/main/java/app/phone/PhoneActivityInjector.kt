/*
 * Declares a member-less interface, usable only as a marker type.
 */
package app.phone

interface PhoneActivityInjector
