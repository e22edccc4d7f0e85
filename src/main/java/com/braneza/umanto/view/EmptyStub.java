/*
 * A package-private class with no fields, methods or behavior.
 */
package com.braneza.umanto.view;

class EmptyStub {
}
