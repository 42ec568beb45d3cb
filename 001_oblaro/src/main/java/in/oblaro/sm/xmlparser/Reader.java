/*
 * Unmarshals a menu XML file, found by a path relative to the working directory, into a
 * SystemMenusListDTO through a JAXB context built for that class. Any JAXBException is printed as
 * a stack trace.
 */
package in.oblaro.sm.xmlparser;

import in.oblaro.sm.model.SystemMenusListDTO;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class Reader {
	public static void main(String[] args) {
		
		try {

			File file = new File("src/main/java/in/oblaro/sm/xmlparser/menu.xml");
			JAXBContext jaxbContext = JAXBContext.newInstance(SystemMenusListDTO.class);
	 
			Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
			SystemMenusListDTO dto = (SystemMenusListDTO) jaxbUnmarshaller.unmarshal(file);
			
		  } catch (JAXBException e) {
			e.printStackTrace();
		  }

	}
}
