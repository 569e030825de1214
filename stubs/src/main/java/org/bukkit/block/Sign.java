// Stand-in for the Bukkit API (Minecraft server 1.12): a snapshot of a sign block and its four lines.
package org.bukkit.block;

public class Sign extends BlockState {
    private final String[] lines;

    Sign(Block block, String[] lines) {
        super(block);
        this.lines = lines;
    }

    public String getLine(int index) {
        return lines[index];
    }

    public void setLine(int index, String line) {
        lines[index] = line;
    }

    public boolean update() {
        block.writeLines(lines);
        return true;
    }

    @Override
    public boolean update(boolean force) {
        super.update(force);
        return update();
    }
}
