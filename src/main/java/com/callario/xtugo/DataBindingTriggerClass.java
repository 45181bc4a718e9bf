package com.callario.xtugo;

/**
 * Empty marker class for data binding.
 */
@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
