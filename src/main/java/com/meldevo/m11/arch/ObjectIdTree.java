package com.meldevo.m11.arch;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
  * Class for managing SNMP tree. This class is essentially a tree
  * with a node Object for every position in tree. Each node has
  * a hashtable of its children, keyed by their position. For every
  * search the search object ID is looped through the getValue
  * enumeration and for each iteration/position a search is made for
  * the node child corresponding to that position.
  * <p>
  * The HashTable initial capacity and load factor params can be
  * tuned if performance is ever an issue.
  */
public class ObjectIdTree
{

    // Class Constants
    // -------------------------------------------------------------------
   /**
     * initial capacity of the childrens hashtable for each node.
     * see notes in description of class.
     */
    private static final int kInitialHashtableCapacity = 3;

   /**
     * load factor of the childrens hashtable for each node.
     * see notes in description of class.
     */
    private static final float kHashtableLoadFactor = 0.90f;


    // Attributes
    // -------------------------------------------------------------------
    private ObjectIdTreeNode theRoot;


    // Constructor
    // -------------------------------------------------------------------
    /**
      * Constructor of this class.
      */
    public ObjectIdTree ()
    {
        theRoot = new ObjectIdTreeNode ();
    }


    // Public Methods
    // -------------------------------------------------------------------

    /**
      * Inserts a new node into the tree describing an object ID. This ID may
      * either have no value defined, or may contain a value. This class does
      * not maintain the notion of registered or nonregistered nodes. It only
      * maintains a tree with values at nodes. The node value generally
      * represents an object.
      *
      * @param id ObjectId identifer of object for which to add the node.
      * @param object A reference to a java object which represents the node value
      */
    public void addNode (ObjectId id, java.lang.Object object)
    {
        // Missing intermediate nodes are created along the path and keep a null value.
        ObjectIdTreeNode currentNode = theRoot;
        ObjectIdTreeNode newNode;
        Enumeration ids = id.getValue ();
        while (ids.hasMoreElements ())
        {
            Integer pos = (Integer)ids.nextElement ();
            // see if it exists
            ObjectIdTreeNode child = currentNode.getChild (pos);
            if (child == null)
            {
                // need to create a node for the tree at this location
                newNode = new ObjectIdTreeNode (currentNode);
                currentNode.addChild (pos, newNode);
                // get ready for next node which may be just beneath
                currentNode = newNode;
            }
            else
            {
                // node exists, no need to create one defining this object ID
                currentNode = child;
            }
        }
        // at this point, the node value should be reset in case this was an
        // update and not the initial creation of the node.
       currentNode.setNodeValue (object);
    }


    /**
      * Removes the node for the specified ID from the tree, then removes
      * every ancestor that is left empty (no children and no value),
      * never removing the root; for the empty ID the root's value is cleared.
      *
      * @param id identifier of object for which to delete the node
      * @throws RegistrationException if no node exists for the ID
      */
    public void deleteNode (ObjectId id)
      throws com.meldevo.m11.arch.RegistrationException
    {
        // Children of the deleted node are removed along with it, because the whole subtree is
        // dropped from the parent.
        ObjectIdTreeNode currentNode = theRoot;
        ObjectIdTreeNode child;
        Enumeration ids = id.getValue ();

        boolean idIsInvalid = false;
        while (ids.hasMoreElements () && !idIsInvalid)
        {
            child = currentNode.getChild ((Integer)ids.nextElement ());
            if (child == null)
            {
                // this is an invalid ObjectId
                idIsInvalid = true;
            }
            else
            {
                // get ready for next node which may be just beneath
                currentNode = child;
            }
        }

        if (!idIsInvalid) // can delete the object identifier if not an invalid ID
        {
            // now the currentNode should be the actual node corresponding to this ID
            // so remove it.
            ObjectIdTreeNode deletedNodeParent = currentNode.getParent ();
            // For an empty id, currentNode is the root, whose parent is null: the root stays and
            // only its value is cleared.
            if (deletedNodeParent == null)
            {
                currentNode.setNodeValue (null);
                return;
            }
            deletedNodeParent.removeChild (currentNode.getPosition ());

            // we will now traverse up the tree checking for a tree node
            // which has no children AND has no nodeValue, meaning it is an empty
            // node, and should be deleted,
            // starting from the parent of the deleted node
            while (deletedNodeParent.numberOfChildren () == 0 &&
                    deletedNodeParent.getNodeValue () == null &&
                    deletedNodeParent.getParent () != null) // never delete root
            {
                ObjectIdTreeNode deleteEmptyParent = deletedNodeParent;
                deletedNodeParent = deleteEmptyParent.getParent ();
                deletedNodeParent.removeChild (deleteEmptyParent.getPosition ()); // delete it
            }
        }
        else
        {
            // Thrown when a path element is missing. A node that exists but has a null value is
            // still deleted.
            throw new RegistrationException (RegistrationException.kObjectIdNotRegistered);
        }
    }

    /**
      * Return the object value for a node located with that object ID,
      * or null if no such object being found in the tree.
      *
      * @param id identifier of object to find
      * @return either null if not found, or the node value.
      */
    public Object findNode (ObjectId id)
    {
        Object result = null;
        ObjectIdTreeNode currentNode = theRoot;
        Enumeration ids = id.getValue ();
        Integer nextPos;
        ObjectIdTreeNode child;

        boolean idIsInvalid = false;
        while (ids.hasMoreElements () && !idIsInvalid)
        {
            nextPos = (Integer)ids.nextElement ();
            child = currentNode.getChild (nextPos);
            if (child == null)
            {
                // this is an invalid ObjectId
                idIsInvalid = true;

            }
            else
            {
                // get ready for next node which may be just beneath
                currentNode = child;
            }
        }

        // A null return means either that the path is missing or that its node has no value;
        // callers cannot tell which.
        if (!idIsInvalid) // the node for this ID was found
        {
            result = currentNode.getNodeValue ();
        }


        return result;
    }


    /**
      * Returns the value of the deepest node on the path of the specified
      * object id that has a value, or null if there is none (the root
      * value is not considered).
      */
    public Object findClosestMatch (ObjectId id)
    {
        Object result = null;
        Object preliminaryValue;

        ObjectIdTreeNode currentNode = theRoot;
        // A null id returns null instead of throwing.
        if (id != null)
        {
            Enumeration ids = id.getValue ();
            Integer nextPos;
            ObjectIdTreeNode child;

            boolean idIsValid = true;
            while (ids.hasMoreElements () && idIsValid)
            {
                nextPos = (Integer)ids.nextElement ();
                child = currentNode.getChild (nextPos);
                if (child == null)
                {
                    // no deeper node exists for this ObjectId, so the
                    // last value found is the closest match.
                    idIsValid = false;
                }
                else
                {
                    // this may be the closest match so far
                    preliminaryValue = child.getNodeValue ();
                    // make sure value exists
                    if (preliminaryValue != null)
                    {
                        result = preliminaryValue;
                    }
                    // set up for digging closer
                    currentNode = child;
                }
            }
        }

        return result;
    }

    /**
      * Return ALL node object values in the tree parents
      * starting at root and ending with the match.
      */
    public Enumeration findAllMatches (ObjectId id)
    {
        Object preliminaryValue;

        java.util.Vector result = new Vector ();
        ObjectIdTreeNode currentNode = theRoot;

        if (id != null)
        {
            // Unlike findClosestMatch, this includes the root's value.
            preliminaryValue = currentNode.getNodeValue ();
            if (preliminaryValue != null)
            {

                result.addElement (preliminaryValue);
            }

            Enumeration ids = id.getValue ();
            Integer nextPos;
            ObjectIdTreeNode child;

            boolean idIsValid = true;
            while (ids.hasMoreElements () && idIsValid)
            {
                nextPos = (Integer)ids.nextElement ();
                child = currentNode.getChild (nextPos);
                if (child == null)
                {
                    // no deeper node exists for this ObjectId, so all
                    // matches have been collected.
                    idIsValid = false;
                }
                else
                {
                    // collect the value of this node
                    preliminaryValue = child.getNodeValue ();
                    // make sure value exists
                    if (preliminaryValue != null)
                    {
                        result.addElement (preliminaryValue);
                    }
                    // set up for digging closer
                    currentNode = child;
                }
            }
        }

        // Values are ordered from the shallowest node to the deepest; the enumeration is empty
        // when nothing matches or id is null.
        return result.elements ();
    }

    // Inner Classes
    // -------------------------------------------------------------------
    /**
      * This is an inner class of ObjectIdTree
      *
      * A class for defining a tree node of an ObjectId tree.
      */
    class ObjectIdTreeNode
    {
        // Attributes
        // ---------------------------------------------------------------
        private ObjectIdTreeNode theParent;
        private Integer thePosition; // keeps posn of this node in our parent.
        private Hashtable theChildren;
        private Object theNodeValue;


        // Constructor
        // ---------------------------------------------------------------
        /**
          * Constructor of this class.
          */
        public ObjectIdTreeNode ()
        {
            theParent = null;
            // This constructor is used for the root, whose parent stays null; deleteNode relies on
            // that null parent.
            theChildren = new Hashtable (kInitialHashtableCapacity, kHashtableLoadFactor);
            theNodeValue = null;
        }

        /**
          * Constructor of this class.
          */
        public ObjectIdTreeNode (ObjectIdTreeNode parent)
        {
            theParent = parent;

            theChildren = new Hashtable (kInitialHashtableCapacity, kHashtableLoadFactor);
            theNodeValue = null;
        }

        /**
          * Constructor of this class.
          */
        public ObjectIdTreeNode (ObjectIdTreeNode parent, Object value)
        {
            theParent = parent;

            theChildren = new Hashtable (kInitialHashtableCapacity, kHashtableLoadFactor);
            theNodeValue = value;
        }


        // Method
        // ---------------------------------------------------------------
        public void setParent (ObjectIdTreeNode parent)
        {
            theParent = parent;
        }

        public ObjectIdTreeNode getParent ()
        {
            return theParent;
        }

        public void setPosition (Integer pos)
        {
            thePosition = pos;
        }

        public Integer getPosition ()
        {
            return thePosition;
        }

        public void addChild (Integer pos, ObjectIdTreeNode node)
        {
            // The position is recorded on the child so that deleteNode can remove it from its
            // parent by key.
            node.setPosition (pos);
            theChildren.put (pos, node);
        }

        public void removeChild (Integer pos)
        {
            // Removing an absent key has no effect.
            theChildren.remove (pos);
        }

        public ObjectIdTreeNode getChild (Integer pos)
        {
            return (ObjectIdTreeNode)theChildren.get (pos);
        }

        public int numberOfChildren ()
        {
            return theChildren.size ();
        }

        public void setNodeValue (Object value)
        {
            theNodeValue = value;
        }

        public Object getNodeValue ()
        {
            return theNodeValue;
        }
    }
}
