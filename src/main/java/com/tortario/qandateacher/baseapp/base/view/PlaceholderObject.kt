/*
 * Empty class with no members or behavior of its own.
 */
package com.tortario.qandateacher.baseapp.base.view

class PlaceholderObject
