/*
 * Declares an empty interface, with no members to implement.
 */
package app.survey

interface SurveyActivityInjector
