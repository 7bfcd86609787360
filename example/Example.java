import javax.microedition.lcdui.Graphics;

import lejos.nxt.comm.NXTCommConnector;

import enchanting.Costume;
import enchanting.CustomLCPResponder;
import enchanting.EObject;

/**
 * What a generated program does with the library: draws a costume, keeps a list, and answers LCP
 * packets from standard input on standard output until stop-program ends it.
 * Arguments: a costume file, then the list's items.
 */
public class Example {
	public static void main(String[] args) {
		Costume costume = new Costume();
		if(!costume.loadCostume(args[0], 0)) System.out.println("invalid costume");
		else {
			System.out.println(costume.getBounds(50, 32));
			Graphics g = new Graphics();
			costume.drawOn(g, 50, 32);
			System.out.print(g);
		}

		EObject list = EObject.createList();
		for(int i=1;i<args.length;i++) list.addItemToList(args[i]);
		System.out.println(list);
		System.out.println(list.length());
		System.out.println(list.contains(list.getItemFromList(new EObject(1))));

		new CustomLCPResponder(new NXTCommConnector(System.in, System.out)).start();
	}
}
