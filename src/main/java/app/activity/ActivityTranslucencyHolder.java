/*
 * Declares an empty abstract class that has no fields or methods.
 */
package app.activity;

public
abstract
class ActivityTranslucencyHolder {
}
