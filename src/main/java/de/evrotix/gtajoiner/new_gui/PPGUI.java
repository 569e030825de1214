/*
 * Declares an empty class that holds no state and defines no behaviour.
 */
package de.evrotix.gtajoiner.new_gui;

public class PPGUI {
}
