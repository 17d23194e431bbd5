/*
 * Starts the system from the command line. main checks for two arguments and passes them to start.
 * start sets up a component manager with a new DataBus, a new EventBus and a PermanentStorage over
 * the storage file, and starts it. It then creates the components from the component directory
 * through a ComponentFactory and adds them with a TemporaryStorage. Finally it prints the name and
 * version of each descriptor the manager lists. main then registers a shutdown hook that stops all
 * components and blocks forever on its own thread.
 */
package com.meldevo.m11;

import com.meldevo.m11.arch.datasource.DataBus;
import com.meldevo.m11.arch.event.EventBus;
import com.meldevo.m11.arch.factory.ComponentFactory;
import com.meldevo.m11.arch.m11component.M11ComponentManager;
import com.meldevo.m11.arch.storage.PermanentStorage;
import com.meldevo.m11.arch.storage.TemporaryStorage;
import com.meldevo.m11.debug.DEBUG;
import com.meldevo.m11.ds.arch.m11component.Listof;
import com.meldevo.m11.ds.arch.m11component.M11Descriptor;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Starts the M11 system: the buses, the permanent storage and the component manager, with the
 * components loaded from the jars of one directory.
 */
public class M11
{
	/**
	 * Printed to standard error by main; M11Test checks that this text reaches the child process's
	 * output.
	 */
	public static final String kUsage = "usage: java com.meldevo.m11.M11 <component directory> <storage file>";

	public static void main(String[] args) throws InterruptedException
	{
		// Fewer than two arguments ends the process with status 1; any arguments after the second
		// are ignored.
		if (args.length < 2)
		{
			System.err.println(kUsage);
			System.exit(1);
		}

		// A null here means start has already printed why the directory could not be listed.
		final M11ComponentManager aManager = start(args[0], args[1]);
		if (aManager == null)
		{
			System.exit(1);
		}

		// The hook runs when the JVM shuts down, on a signal or on System.exit, so the components
		// get stop calls even though main never returns.
		Runtime.getRuntime().addShutdownHook(new Thread()
		{
			public void run()
			{
				aManager.stopAllComponents();
			}
		});

		// Runs until the process is stopped.
		Thread.currentThread().join();
	}

	/**
	 * Returns the started manager, or null when the component directory cannot be listed.
	 */
	public static M11ComponentManager start(String aDirectory, String aStorageFileName)
	{
		// These are set on DEBUG itself, so they hold for the whole process.
		DEBUG.SetLogging(true);
		DEBUG.SetTracing(true);

		M11ComponentManager aManager = new M11ComponentManager();
		// The manager gets its buses and storage before start; the components are added only after
		// the manager is running.
		aManager.init(new DataBus(), new EventBus(), new PermanentStorage(aStorageFileName));
		aManager.start();

		ComponentFactory aFactory = new ComponentFactory();
		aFactory.setDirectory(aDirectory);
		Vector aComponents = aFactory.createAll();
		if (aComponents == null)
		{
			System.err.println("Cannot list the component directory " + aDirectory);
			return null;
		}
		// M11Test shows that each added component gets init and then start with this
		// TemporaryStorage.
		aManager.addM11Components(aComponents, new TemporaryStorage());

		// The cast assumes the manager answers Listof.kOid with a Vector of M11Descriptor.
		Enumeration eDescriptors = ((Vector) aManager.get(Listof.kOid)).elements();
		while (eDescriptors.hasMoreElements())
		{
			M11Descriptor aDescriptor = (M11Descriptor) eDescriptors.nextElement();
			// For the probe component this prints "Probe 1.0", which M11Test looks for.
			System.out.println(aDescriptor.getName() + " " + aDescriptor.getVersion());
		}
		return aManager;
	}
}
