/*
 * Starts the configuration tool; constructing ManagerUI builds the window and shows it.
 */
package org.selsatec.configmanager;

import org.selsatec.configmanager.ui.ManagerUI;

public class Start {

	public static void main(String[] args) {
		new ManagerUI();
	}

}
