class KeySimulatorTask implements Runnable {
	
	private final MenuCanvas owner;

	KeySimulatorTask(MenuCanvas owner) {
		this.owner = owner;
	}
	
	/**
	 * Holds the chosen key code for 200 ms. If the sleep is interrupted, the key is still
	 * released.
	 */
	public void run() {
		
		//For option 1, press key code -7, wait 200ms, and then release it.
		KeyMappingCanvas keyCanvas = DisplayManager.getCurrentScreen();
		if (MenuCanvas.selectedOption == 1) {
									
				keyCanvas.pressKey(-7);
				try {Thread.sleep(200L);} catch (InterruptedException e) {e.printStackTrace();}
				keyCanvas.releaseKey(-7);
				
		}
		//For option 2, press key code -6, wait 200ms, and then release it.
		else if (MenuCanvas.selectedOption == 2) {
			
				keyCanvas.pressKey(-6);
				try {Thread.sleep(200L);} catch (InterruptedException e) {e.printStackTrace();}
				keyCanvas.releaseKey(-6);
				
			
		}
		
	}

}
