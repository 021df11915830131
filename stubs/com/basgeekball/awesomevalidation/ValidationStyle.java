/*
 * Stands in for AwesomeValidation (com.basgeekball:awesome-validation), which Maven Central does not serve.
 * How failed fields are shown; BASIC sets the error on the EditText itself.
 */
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    BASIC
}
