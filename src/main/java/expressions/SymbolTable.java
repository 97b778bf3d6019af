package expressions;

import java.io.Serializable;
import java.util.Hashtable;

public class SymbolTable implements Serializable {

   // A SymbolTable is a Hashtable of Symbols, unless it has a non-null parent table,
   // in which case it conceptually inherits the contents of the parent.  Access
   // to the table is synchronized.
   
   private Hashtable symbols;
   private SymbolTable  parent;

   SymbolTable() {
      this(null);
   }
   
   SymbolTable(SymbolTable parent) {
      this.parent = parent;
      symbols = new Hashtable();
   }

   SymbolTable getParent() {
      return parent;
   }
   
   /**
    * A name found in this table shadows the same name in the parent chain. A null name yields null
    * rather than an exception.
    */
   public synchronized MathObject get(String name) {
      if (name == null)
         return null;
      Object sym = symbols.get(name);
      if (sym != null)
         return (MathObject)sym;
      if (parent != null)
         return parent.get(name);
      else
         return null;
   }

   public synchronized void add(MathObject sym) {
       if (sym == null) 
           throw new NullPointerException("Can't put a null symbol in SymbolTable.");
       add(sym.getName(),sym);
   }

   /**
    * An existing entry under the same name is replaced.
    */
   public synchronized void add(String name, MathObject sym) {
      if (sym == null) 
          throw new NullPointerException("Can't put a null symbol in SymbolTable.");
      if (name == null)
         throw new NullPointerException("Can't put unnamed MathObject in SymbolTable.");
      symbols.put(name,sym);
   }

   /**
    * Only this table is affected, so a name also defined in a parent stays visible through get.
    */
   public synchronized void remove(String name) {
      if (name != null)
         symbols.remove(name);
   }
   
} // end class SymbolTable
