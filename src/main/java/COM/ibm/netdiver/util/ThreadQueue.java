package COM.ibm.netdiver.util;

/**
 * ThreadQueue is a class that provides the multithreading services.
 */

public class ThreadQueue implements Runnable
{
    String	stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";

    private java.util.Vector			requests, zombies;
    private int				priority;
    int				maxThreads;
    Thread[]			running;
    Thread			self;
    boolean			stop = false;
    boolean			terminate = false;
    boolean			notified = false;

    private static int		MAX_THREADS = 4; /* default number of threads */

    private static final int	DEQUEUE = 0;		 /* queue operations */
    private static final int	ENQUEUE = 1;
    private static final int	EXPIRE = 2;

/**
 * Default constructor for ThreadQueue class.
 */
    public ThreadQueue()
    {
	this(MAX_THREADS);
    }

/**
 * Constructor that sets number of threads for each queue to max_threads.
 */
    public ThreadQueue(int max_threads)
    {
	maxThreads = max_threads;
	running = new Thread[maxThreads];
	// Priorities for pushed work are offsets from the priority of the thread that built the queue.
	priority = Thread.currentThread().getPriority();
	requests = new java.util.Vector();

	self = new Thread(this);
	// The manager thread starts here and waits in waitNotification until processNext is called.
	self.start();
    }

/**
 * Add 'runnable' to a queue with priority = (current thread's priority + priority_offset).
 */
    public void push(Runnable runnable, String thread_name, int priority_offset)
    {
	int new_priority = priority + priority_offset;
	// The priority is clamped into MIN_PRIORITY..MAX_PRIORITY, so setPriority later gets a value
	// in range.
	if (new_priority < Thread.MIN_PRIORITY)
	    new_priority = Thread.MIN_PRIORITY;
	else if (new_priority > Thread.MAX_PRIORITY)
	    new_priority = Thread.MAX_PRIORITY;

	queue(ENQUEUE, new ThreadQueueElement(this, runnable, thread_name, new_priority));
    }

/**
 * Add 'runnable' to a queue with priority same as current thread's priority.
 */
    public void push(Runnable runnable)
    {
	push(runnable, null, 0);
    }

    public void push(Runnable runnable, String thread_name)
    {
	push(runnable, thread_name, 0);
    }

    public synchronized void processNext()
    {
	notified = true;
	notify();
    }

/**
 * WaitNotification Method
 * Waits for notification by another process.
 * Called from within run method to wait for threads to be available.
 */
    private synchronized void waitNotification()
    {
	try
	{
	    // A notify that arrives before wait() is not lost, because notified was already set.
	    if (notified == false)
		wait();
	}
	catch (InterruptedException ie)
	{
	    Debug.println(this, Debug.INFORMATION, ie);
	}
	notified = false;
    }

/**
 * Perform a queue operation: dequeue, enqueue or expire requests.
 */
    private synchronized ThreadQueueElement queue(int op, ThreadQueueElement request)
    {
	ThreadQueueElement element = null;
	switch (op)
	{
	case DEQUEUE:
	    /* get thread from the queue */
	    if (requests.size() > 0)
	    {
		Debug.println(this, Debug.INFORMATION, "Dequeue from: " + requests.size());
                try {
		    element = (ThreadQueueElement) requests.elementAt(0);
		    requests.removeElementAt(0);
                } catch (ArrayIndexOutOfBoundsException e) {
                    Debug.println(this, Debug.INFORMATION, e);
                }
	    }
	    break;
  
	case ENQUEUE:
	    // The first push after stop() moves still-live threads to zombies and frees every slot
	    // before the new request is queued.
	    if (stop)
	    {
		salvage();
		stop = false;
	    }

	    Debug.println(this, Debug.INFORMATION, "Enqueue from: " + requests.size());

	    /* add thread to the queue */
	    requests.addElement(request);
	    break;
	case EXPIRE:
	    Debug.println(this, Debug.INFORMATION, "Expire from: " + requests.size());

	    /* empty the queue */
	    requests.setSize(0);
	    break;
	}

	// Every operation but a dequeue from run wakes the manager so it checks the slots again.
	if (op != DEQUEUE)
	    processNext();
	return element;
    }

/**
 * Constantly manage threads from the queue.
 * The threads are terminated and started as empty spaces become available.
 */
    public void run()
    {
	while (true)
	{
	    waitNotification();
	    if (terminate)
		break;

	    /* check thread capacity */
	    int i;
	    // Each free or dead slot takes the next request; the loop ends early once the queue is
	    // empty.
	    for (i = 0; i < maxThreads; i++)
	    {
		if (running[i] != null)
		{
		    if (running[i].isAlive())
		    {
			// While stop is set, every live worker is stopped on each pass of the manager.
			if (stop)
			{
			    Debug.println(this, Debug.INFORMATION, "call stop() for " + running[i].getName());
			    running[i].stop();
			}

			continue;
		    }

		    /* cleanup dead ones */
		    running[i] = null;
		}

		ThreadQueueElement entry = queue(DEQUEUE, null);
		if (entry == null)
		    break;

		if (entry.name != null)
		    running[i] = new Thread(entry, entry.name);
		else
		    running[i] = new Thread(entry);
		running[i].setPriority(entry.priority);
		running[i].start();
	    }
	}
    }

    public void stop()
    {
	queue(EXPIRE, null);
	// The queue is emptied first, so no new worker takes a queued request after stop.
	stop = true;
	processNext();
    }

    public int getActiveCount()
    {
	int i, result = 0;
	for (i = 0; i < maxThreads; i++)
	{
	    if (running[i] != null && running[i].isAlive())
		result++;
	}

	return result;
    }

    private synchronized void salvage()
    {
	if (zombies != null)
	{
	    // Dead threads are removed from zombies here; i-- makes up for the shift after removal.
	    for (int i = 0; i < zombies.size(); i++)
	    {
		Thread thread = (Thread)zombies.elementAt(i);
		if (thread == null || !thread.isAlive())
		{
		    zombies.removeElementAt(i--);
		}
	    }
	}

	for (int i = 0; i < maxThreads; i++)
	{
	    if (running[i] != null)
	    {
		if (running[i].isAlive())
		{
		    Debug.println(this, Debug.INFORMATION, "undead " + running[i].getName());
                    if (zombies == null)
                        zombies = new java.util.Vector();
		    zombies.addElement(running[i]);
		}
		running[i] = null;
	    }
	}
    }

    public void terminate()
    {
	// The manager leaves its loop on its next wakeup; workers already running are not joined.
	terminate = true;
	processNext();

	if (zombies != null)
	{
	    int total_zombies = zombies.size();
	    for (int i = 0; i < total_zombies; i++)
	    {
		Thread thread = (Thread) zombies.elementAt(i);
		if (thread != null && thread.isAlive())
		{
		    thread.stop();
		}
	    }
	}
    }

/**
 * ThreadQueueElement class.
 * Holds request elements to be added to the queue.
 */
    final class ThreadQueueElement implements Runnable
    {
	String	stupid_way = "(c) Copyright Example Corp.  1997.  All rights reserved.";

	ThreadQueue  	queue;
	Runnable	target;
	String 		name;
	int 		priority;

/**
 * Constructor for ThreadQueueElement class.
 * Stores the queue, the Runnable object, the thread name and the priority to be given to the thread.
 */
	ThreadQueueElement(ThreadQueue queue, Runnable target, String name, int priority)
	{
	    this.queue = queue;
	    this.target = target;
	    this.priority = priority;
	    this.name = name;
	}

/**
 * Invokes Runnable's run method, and triggers Dequeue for further requests.
 */
	public void run()
	{
	    target.run();
	    // When a task finishes, the manager is woken so a queued request can use the freed slot.
	    queue.processNext();
	}
    }
}
