/*
 * Tests the config manager's Swing form and its properties export. Choosing a type fills the
 * driver, XA class and URL template, an incomplete form fails check, and each export writes a
 * header plus five encoded entries.
 */
package org.selsatec.configmanager;

import static org.junit.Assert.*;

import java.awt.Container;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComboBox;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.selsatec.configmanager.service.DatabaseConfigGenerator;
import org.selsatec.configmanager.ui.ManagerUI;

public class ConfigManagerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Finds the type combo box by position, as the second child of the content pane's first child;
	 * moving either component breaks every form test.
	 */
	private static JComboBox<?> typeBox(ManagerUI ui) {
		return (JComboBox<?>) ((Container) ui.getContentPane().getComponent(0))
				.getComponent(1);
	}

	@Test
	public void typeSelectionFillsAndEmptyEntryClears() {
		ManagerUI ui = new ManagerUI();
		try {
			typeBox(ui).setSelectedItem("mysql");
			assertEquals("com.mysql.jdbc.Driver", ui.getCurrentDriver());
			typeBox(ui).setSelectedItem("oracle");
			assertEquals("oracle.jdbc.driver.OracleDriver", ui.getCurrentDriver());
			assertEquals("oracle.jdbc.xa.client.OracleXADataSource", ui.getCurrentXA());
			assertEquals("jdbc:oracle:thin:@[ip]:[1521]:[schema]", ui.getCurrentUrl());
			// The empty entry must clear all three fields, so their concatenation is empty.
			typeBox(ui).setSelectedItem("");
			assertEquals("", ui.getCurrentDriver() + ui.getCurrentXA() + ui.getCurrentUrl());
		} finally {
			ui.dispose();
		}
	}

	@Test
	public void incompleteFormIsRefused() {
		ManagerUI ui = new ManagerUI();
		try {
			// A fresh form fails, and choosing only a type still fails.
			assertFalse(ui.check());
			typeBox(ui).setSelectedItem("h2");
			assertFalse(ui.check());
		} finally {
			ui.dispose();
		}
	}

	@Test
	public void exportWritesHeaderAndFiveOneLineEntries() throws Exception {
		DatabaseConfigGenerator generator = DatabaseConfigGenerator
				.buildGenerator(tmp.getRoot());
		File file = new File(tmp.getRoot(), "platform.properties");
		// Exporting twice with identical input lets the test compare keys and values across the
		// two runs.
		generator.buildConfig("jdbc:h2:mem:t", "org.h2.Driver", "sa", "pw", "org.h2.jdbcx.JdbcDataSource");
		List<String> first = Files.readAllLines(file.toPath());
		generator.buildConfig("jdbc:h2:mem:t", "org.h2.Driver", "sa", "pw", "org.h2.jdbcx.JdbcDataSource");
		List<String> second = Files.readAllLines(file.toPath());

		assertEquals(6, first.size());
		assertTrue(first.get(0).startsWith("#") && first.get(0).contains("org.h2.Driver"));
		Set<String> keys = new HashSet<String>();
		for (int i = 1; i < 6; i++) {
			// Limit 2 splits on the first = only, so Base64 padding stays in the value.
			String[] entry = first.get(i).split("=", 2);
			String[] again = second.get(i).split("=", 2);
			assertTrue(entry[1].matches("[A-Za-z0-9+/]+=*"));
			assertEquals(entry[0], again[0]);
			// Same key but a different value each run: identical input must not give identical
			// encoded output.
			assertNotEquals(entry[1], again[1]);
			keys.add(entry[0]);
		}
		assertEquals(5, keys.size());

		// A folder that does not exist must surface as FileNotFoundException instead of passing as
		// a successful export.
		try {
			DatabaseConfigGenerator.buildGenerator(new File(tmp.getRoot(), "missing"))
					.buildConfig("jdbc:h2:mem:t", "org.h2.Driver", "sa", "pw", "org.h2.jdbcx.JdbcDataSource");
			fail("an export whose file cannot be created must not pass as done");
		} catch (FileNotFoundException expected) {
		}
	}
}
