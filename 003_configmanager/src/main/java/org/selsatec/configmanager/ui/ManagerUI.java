/*
 * Swing form that collects JDBC settings and exports them through DatabaseConfigGenerator.
 * Choosing a database in the combo box fills the driver, XA and URL fields from the generator's
 * metadata; the user types the account and password. The Export button first requires all five
 * text values to be non-empty. It then asks for a directory and calls buildConfig, which writes
 * platform.properties there. Labels and input components are laid out in pairs by index, one pair
 * per grid row.
 */
package org.selsatec.configmanager.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.apache.commons.lang.StringUtils;
import org.selsatec.configmanager.service.DatabaseConfigGenerator;

public class ManagerUI extends JFrame {

	private static final long serialVersionUID = -6991747340684892525L;

	/**
	 * Its item strings are passed straight to getDatabaseConfigMetadata, so each item must be a
	 * key of that map.
	 */
	private JComboBox databaseField;
	private JTextField driverField;
	private JTextField urlField;
	private JTextField userNameField;
	private JPasswordField passwordField;
	private JTextField XAField;

	private JLabel databaseFieldLabel;
	private JLabel driverFieldLabel;
	private JLabel urlFieldLabel;
	private JLabel userNameFieldLabel;
	private JLabel passwordFieldLabel;
	private JLabel XAFieldLabel;

	public ManagerUI() {
		setTitle("数据库配置文件产生器");
		databaseField = new JComboBox();
		// The blank item comes first and is the initial selection. No SELECTED event fires for it
		// at startup, because the listener is added afterwards.
		databaseField.addItem("");
		databaseField.addItem("dm");
		databaseField.addItem("oracle");
		databaseField.addItem("mysql");
		databaseField.addItem("sqlserver");
		databaseField.addItem("h2");
		databaseField.addItemListener(new selectDatabaseTypeListener());
		driverField = new JTextField();
		urlField = new JTextField();
		userNameField = new JTextField();
		passwordField = new JPasswordField();
		XAField = new JTextField();

		databaseFieldLabel = new JLabel("数据库: ");
		driverFieldLabel = new JLabel("数据库驱动: ");
		urlFieldLabel = new JLabel("数据库URL: ");
		userNameFieldLabel = new JLabel("数据库账户 : ");
		passwordFieldLabel = new JLabel("数据库密码: ");
		XAFieldLabel = new JLabel("XA配置信息: ");

		databaseFieldLabel.setLabelFor(databaseField);
		driverFieldLabel.setLabelFor(driverField);
		urlFieldLabel.setLabelFor(urlField);
		userNameFieldLabel.setLabelFor(userNameField);
		passwordFieldLabel.setLabelFor(passwordField);
		XAFieldLabel.setLabelFor(XAField);

		JPanel textControlsPane = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		// The order of this list must match the labels array, since addLabelTextRows pairs label i
		// with component i.
		List<JComponent> textFields = new ArrayList<JComponent>();
		textFields.add(databaseField);
		textFields.add(driverField);
		textFields.add(urlField);
		textFields.add(userNameField);
		textFields.add(passwordField);
		textFields.add(XAField);

		textControlsPane.setLayout(gridbag);
		JLabel[] labels = { databaseFieldLabel, driverFieldLabel,
				urlFieldLabel, userNameFieldLabel, passwordFieldLabel,
				XAFieldLabel };

		addLabelTextRows(labels, textFields, gridbag, textControlsPane);
		add(textControlsPane);
		// Closing the window ends the JVM.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setResizable(false);
		setBounds(300, 300, 550, 250);
		setVisible(true);

	}

	/**
	 * Puts each label with gridwidth RELATIVE and then its component with REMAINDER, which ends
	 * the row. The component also gets horizontal fill and weight 1.0, so it takes the spare width
	 * while labels keep their size. textFields needs at least labels.length entries.
	 */
	private void addLabelTextRows(JLabel[] labels,
			List<JComponent> textFields, GridBagLayout gridbag,
			Container container) {
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.EAST;
		int numLabels = labels.length;

		for (int i = 0; i < numLabels; i++) {
			c.gridwidth = GridBagConstraints.RELATIVE;
			c.fill = GridBagConstraints.NONE;
			c.weightx = 0.0;
			Font labelFont = new Font("微软雅黑", Font.BOLD, 14);
			labels[i].setFont(labelFont);
			container.add(labels[i], c);

			c.gridwidth = GridBagConstraints.REMAINDER;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.weightx = 1.0;
			Font fieldFont = new Font("微软雅黑", Font.PLAIN, 14);
			textFields.get(i).setFont(fieldFont);
			container.add(textFields.get(i), c);
		}

		// c still has gridwidth REMAINDER from the last field, so the button takes a row of its
		// own. Fill NONE keeps it at its natural size, and the EAST anchor set earlier pushes it
		// to the right.
		c.weightx = 2.0;
		c.fill = GridBagConstraints.NONE;
		JButton exportBtn = new JButton("导出");
		exportBtn.addActionListener(new ExportListener());
		container.add(exportBtn, c);
	}

	/**
	 * Built with the no-argument constructor in addLabelTextRows, so component stays null and its
	 * dialogs have no parent window.
	 */
	public class ExportListener implements ActionListener {

		private Component component;

		public ExportListener() {
			super();
		}

		public ExportListener(Component component) {
			super();
			this.component = component;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			if (!check()) {
				JOptionPane.showMessageDialog(component, "请将表单填写完整!");
				return;
			}

			JFileChooser chooser = new JFileChooser();
			// Only directories can be chosen, because generate appends the file name to the
			// selected path itself.
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			if (JFileChooser.APPROVE_OPTION == chooser.showOpenDialog(component)) {
				try {
					DatabaseConfigGenerator generator = DatabaseConfigGenerator
							.buildGenerator(chooser.getSelectedFile());
					generator.buildConfig(getCurrentUrl(), getCurrentDriver(),
							getCurrentUserName(), getCurrentPassword(),
							getCurrentXA());
					JOptionPane.showMessageDialog(component, "导出成功!");
				} catch (Exception e1) {
					e1.printStackTrace();
					throw new RuntimeException(e1);
				}
			}
		}
	}

	public class selectDatabaseTypeListener implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent e) {
			// A change of selection fires DESELECTED for the old item and SELECTED for the new
			// one. Only SELECTED is handled, so the fields are filled once per change.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				String databaseType = e.getItem().toString();
				String[] configMetaData = DatabaseConfigGenerator
						.getDatabaseConfigMetadata(databaseType);
				// Example: choosing "mysql" sets the driver to com.mysql.jdbc.Driver, the XA field
				// to MysqlXADataSource and the URL to the MySQL template. Any text typed earlier
				// in these fields is overwritten.
				driverField.setText(configMetaData[0]);
				XAField.setText(configMetaData[1]);
				urlField.setText(configMetaData[2]);
			}
		}

	}

	/**
	 * The combo box itself is not checked, so fields filled by hand pass. isNotEmpty rejects only
	 * null and "", so whitespace-only input counts as filled.
	 */
	public boolean check() {
		if (StringUtils.isNotEmpty(getCurrentDriver())
				&& StringUtils.isNotEmpty(getCurrentUrl())
				&& StringUtils.isNotEmpty(getCurrentUserName())
				&& StringUtils.isNotEmpty(getCurrentPassword())
				&& StringUtils.isNotEmpty(getCurrentXA())) {
			return true;
		}
		return false;
	}

	public String getCurrentDriver() {
		return driverField.getText();
	}

	public String getCurrentUrl() {
		return urlField.getText();
	}

	public String getCurrentUserName() {
		return userNameField.getText();
	}

	public String getCurrentPassword() {
		// getPassword returns a char array, which is turned into a String because buildConfig
		// takes String arguments.
		return new String(passwordField.getPassword());
	}

	public String getCurrentXA() {
		return XAField.getText();
	}
}
