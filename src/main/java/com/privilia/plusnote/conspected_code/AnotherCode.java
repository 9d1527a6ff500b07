/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package com.privilia.plusnote.conspected_code;

public class AnotherCode {

}
