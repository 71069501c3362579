/*
 * Writes any object to an XML file at a given path with java.beans XMLEncoder, and reads one back
 * with XMLDecoder.
 */
package welnetor;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class XMLcomunicator {

//  OPERAÇÕES   

	public void Java2XML(Object objeto, String local) throws FileNotFoundException{
		XMLEncoder e = null;
		
		try {
			e = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(local)));
		} catch ( FileNotFoundException ex) {throw ex;}
		if (e == null) {
			return;
		}
		e.writeObject(objeto);
		// Closing flushes the buffered stream; skipping it can leave a truncated file.
		e.close();
	}
	
	public Object XML2Java(String local){
		XMLDecoder d = null;
		try {
			d = new XMLDecoder(new BufferedInputStream(new FileInputStream(local)));
		} catch ( FileNotFoundException ex) {}
		if (d == null) {
			return null;
		}
		// Only the first object in the file is read.
		Object objeto = d.readObject();
		d.close();
		return objeto;
	}
}
