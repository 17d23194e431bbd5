/*
 * bytes builds the component jar once per JVM and caches it; write copies those bytes into a file.
 * Probe is compiled against the directory or jar that IM11Component was loaded from. Its class
 * file goes only into a temporary folder and the jar, so it stays off the test class path, and
 * ComponentFactoryTest checks that Class.forName cannot find it.
 */
package com.meldevo.m11;

import com.meldevo.m11.arch.m11component.IM11Component;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.tools.ToolProvider;

/**
 * Test helper: compiles a component with javax.tools into a temporary folder and packs it in a
 * jar whose manifest names it, so that its class comes from the jar alone. The component appends
 * each call it gets to the system property kCalls.
 */
public class ComponentJar
{
	/**
	 * Must match both the Component manifest value and the jar entry path jarred/Probe.class.
	 */
	public static final String kClassName = "jarred.Probe";
	/**
	 * Each call appends its text and a semicolon; init followed by start with a TemporaryStorage
	 * gives "init;start com.meldevo.m11.arch.storage.TemporaryStorage;".
	 */
	public static final String kCalls = "m11.probe.calls";

	/**
	 * Every component method records a call. start with a storage also records the storage's class
	 * name, so tests can see which storage was passed. stop with a storage records "stop storage"
	 * and plain stop records "stop". getInterface throws InvalidObjectIdException for every Oid.
	 */
	private static final String kSource =
		"package jarred;\n"
		+ "import com.meldevo.m11.arch.storage.*;\n"
		+ "public class Probe implements com.meldevo.m11.arch.m11component.IM11Component {\n"
		+ "  void call(String aCall) { System.setProperty(\"" + kCalls + "\", System.getProperty(\"" + kCalls + "\", \"\") + aCall + \";\"); }\n"
		+ "  public void init(IPermanentStorage aStorage) { call(\"init\"); }\n"
		+ "  public void start() { call(\"start\"); }\n"
		+ "  public void start(ITemporaryStorage aStorage) { call(\"start \" + aStorage.getClass().getName()); }\n"
		+ "  public void stop() { call(\"stop\"); }\n"
		+ "  public void stop(ITemporaryStorage aStorage) { call(\"stop storage\"); }\n"
		+ "  public void suspend() { call(\"suspend\"); }\n"
		+ "  public void resume() { call(\"resume\"); }\n"
		+ "  public Object getInterface(com.meldevo.m11.arch.ObjectId anOid) throws com.meldevo.m11.arch.InvalidObjectIdException {\n"
		+ "    throw new com.meldevo.m11.arch.InvalidObjectIdException(); }\n"
		+ "  public String getComponentName() { return \"Probe\"; }\n"
		+ "  public String getComponentVersion() { return \"1.0\"; }\n"
		+ "  public com.meldevo.m11.arch.component.ComponentID getComponentID() { return new com.meldevo.m11.arch.component.ComponentID(\"Probe\"); }\n"
		+ "}\n";

	/**
	 * Stays null until a build succeeds; a failed compile throws before assignment, so the next
	 * call tries again.
	 */
	private static byte[] theBytes;

	/**
	 * Synchronized so that callers on several threads compile the source only once.
	 */
	public static synchronized byte[] bytes() throws Exception
	{
		if (theBytes == null)
		{
			File aFolder = Files.createTempDirectory("probe").toFile();
			File aSource = new File(aFolder, "Probe.java");
			Files.write(aSource.toPath(), kSource.getBytes("UTF-8"));
			// Going through toURI turns escaped characters such as spaces back into a plain file
			// path.
			String aClassPath = new File(IM11Component.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
			// Null streams make the compiler use the standard streams; any non-zero return means
			// compilation failed.
			if (ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", aFolder.getPath(), "-cp", aClassPath, aSource.getPath()) != 0)
				throw new IllegalStateException("The component does not compile");

			Manifest aManifest = new Manifest();
			aManifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
			// The main section names the component class under the key Component.
			aManifest.getMainAttributes().putValue("Component", kClassName);
			ByteArrayOutputStream aJar = new ByteArrayOutputStream();
			JarOutputStream anOutput = new JarOutputStream(aJar, aManifest);
			anOutput.putNextEntry(new JarEntry("jarred/Probe.class"));
			anOutput.write(Files.readAllBytes(new File(aFolder, "jarred/Probe.class").toPath()));
			// Closing the JarOutputStream writes the end of the archive, which must happen before
			// toByteArray, or the bytes would not be a complete jar.
			anOutput.close();
			theBytes = aJar.toByteArray();
		}
		return theBytes;
	}

	/**
	 * Overwrites an existing file and returns the same File so callers can use it in one
	 * expression.
	 */
	public static File write(File aFile) throws Exception
	{
		FileOutputStream anOutput = new FileOutputStream(aFile);
		anOutput.write(bytes());
		anOutput.close();
		return aFile;
	}
}
